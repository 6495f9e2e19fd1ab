package entity;

/**
 * One row of the dream dictionary's "ci" table: its id, type, title (the dream, e.g. 梦见父亲),
 * and the category (menu3) and sub-category (menu4) it is listed under.
 */
public class DreamEntry {
    public int id;
    public String type;
    public String title;
    public String menu3;
    public String menu4;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMenu3() {
        return menu3;
    }

    public void setMenu3(String menu3) {
        this.menu3 = menu3;
    }

    public String getMenu4() {
        return menu4;
    }

    public void setMenu4(String menu4) {
        this.menu4 = menu4;
    }
}
