package com.torlevo.five.core.family.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One member of the family tree, stored as a row of its own table (the columns carry the field
 * names: memberId, fatherId, motherId, spouseId, birthday...). The id is the memberId. spouse and
 * children are not stored: the tree fills them from the other rows each time it is drawn.
 */
public class FamilyBean implements Serializable {

    private String memberId;
    private String name;
    private String call;
    private String gender;
    private String birthday;
    private String location;
    private String imagePath;
    private String fatherId;
    private String fatherName;
    private String motherId;
    private String motherName;
    private String spouseId;
    private String spouseName;
    private String fmember;
    private String levelName;
    private String officeTitle;
    private boolean placeholder;
    private boolean selected;
    private transient FamilyBean spouse;
    private transient ArrayList<FamilyBean> children;

    /**
     * A member the user is about to add: no relations and nothing selected yet.
     */
    public void initNew() {
        clearRelations();
        placeholder = false;
        selected = false;
    }

    /**
     * Makes this the member a drawing starts from: the spouse and children found for the last
     * drawing are dropped, and it is shown selected, so a tap on it opens its information.
     */
    public void clearRelations() {
        spouse = null;
        children = new ArrayList<>();
        placeholder = true;
        selected = true;
    }

    public String getId() {
        return memberId;
    }

    public void setId(String id) {
        this.memberId = id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCall() {
        return call;
    }

    public void setCallName(String callName) {
        this.call = callName;
    }

    /**
     * "1" male, "2" female.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLocation() {
        return location;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getFatherId() {
        return fatherId;
    }

    public void setFatherId(String fatherId) {
        this.fatherId = fatherId;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getMotherId() {
        return motherId;
    }

    public void setMotherId(String motherId) {
        this.motherId = motherId;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getSpouseId() {
        return spouseId;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public String getFmember() {
        return fmember;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getOfficeTitle() {
        return officeTitle;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public boolean isSelected() {
        return selected;
    }

    public FamilyBean getSpouse() {
        return spouse;
    }

    public void setSpouse(FamilyBean spouse) {
        this.spouse = spouse;
    }

    public ArrayList<FamilyBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList children) {
        this.children = children;
    }
}
