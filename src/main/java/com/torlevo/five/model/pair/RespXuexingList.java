/*
 * Models a pairing response in the same shape as the animal and star responses: RespXuexingList
 * wraps a list of XuexingList records. Each record holds one pair's text, with two result fields
 * plus Attraction, Question and Love. XuexingList is a non-static inner class, so every record is
 * created from, and keeps a reference to, a RespXuexingList.
 */
package com.torlevo.five.model.pair;

import java.io.Serializable;
import java.util.ArrayList;

public class RespXuexingList implements Serializable {

	/**
	 * Null until setData is called. getData returns this list, not a copy.
	 */
	private ArrayList<XuexingList> data;

	
	public ArrayList<XuexingList> getData() {
	    return data;
	}

	
	public void setData(ArrayList<XuexingList> data) {
	    this.data = data;
	}

	/**
	 * Created as wrapper.new XuexingList(). Serializing a record also writes its enclosing
	 * wrapper.
	 */
	public class XuexingList implements Serializable {

	    /**
	     * All eleven fields start as "", so unset ones read back as empty strings rather than
	     * null.
	     */
	    private String Target1 = "";//主体
	    private String Target2 = "";//客体
	    private String NaturalFate = "";//天生注定
	    private String Pleaded = "";//恳求注定
	    private String Forever = "";//永远注定
	    private String MatchIdex = "";
	    private String Result1 = "";
	    private String Result2 = "";
	    private String Attraction = "";
	    private String Question = "";
	    private String Love = "";
	    
		
		public String getAttraction() {
			return Attraction;
		}

		
		public String getForever() {
			return Forever;
		}

		
		public String getLove() {
			return Love;
		}

		
		public String getMatchIdex() {
			return MatchIdex;
		}

		
		public String getNaturalFate() {
			return NaturalFate;
		}

		
		public String getPleaded() {
			return Pleaded;
		}

		
		public String getQuestion() {
			return Question;
		}

		
		public String getResult1() {
			return Result1;
		}

		
		public String getResult2() {
			return Result2;
		}

		
		public String getTarget1() {
			return Target1;
		}

		
		public String getTarget2() {
			return Target2;
		}

		
		public void setAttraction(String attraction) {
			Attraction = attraction;
		}

		
		public void setForever(String forever) {
			Forever = forever;
		}

		
		public void setLove(String love) {
			Love = love;
		}

		
		public void setMatchIdex(String matchIdex) {
			MatchIdex = matchIdex;
		}

		
		public void setNaturalFate(String naturalFate) {
			NaturalFate = naturalFate;
		}

		
		public void setPleaded(String pleaded) {
			Pleaded = pleaded;
		}

		
		public void setQuestion(String question) {
			Question = question;
		}

		
		public void setResult1(String result1) {
			Result1 = result1;
		}

		
		public void setResult2(String result2) {
			Result2 = result2;
		}

		
		public void setTarget1(String target1) {
			Target1 = target1;
		}

		
		public void setTarget2(String target2) {
			Target2 = target2;
		}

	}
}
