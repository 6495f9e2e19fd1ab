/*
 * Models a pairing response: a wrapper that holds a list of AnimalList records, each with the text
 * fields for one pair of subjects. AnimalList is a non-static inner class, so a record can only be
 * created through an existing RespAnimalList.
 */
package com.torlevo.five.model.pair;

import java.io.Serializable;
import java.util.ArrayList;

public class RespAnimalList implements Serializable {

	/**
	 * @Fields data : 返回的数据列表
	 */
	private ArrayList<AnimalList> data;

	
	public ArrayList<AnimalList> getData() {
	    return data;
	}

	
	public void setData(ArrayList<AnimalList> data) {
	    this.data = data;
	}

	/**
	 * Create with wrapper.new AnimalList(). Each record keeps a hidden reference to its wrapper,
	 * and Java serialization writes that wrapper along with it.
	 */
	public class AnimalList implements Serializable {

		/**
		 * String fields start as empty strings, so unset values read back as "" instead of null. A
		 * setter given null stores null.
		 */
		private String Target1 = "";// 主体
		private String Target2 = "";// 客体
		private String NaturalFate = "";// 天生注定
		private String Pleaded = "";// 一生注定
		private String Forever = "";// 永远注定
        private String MatchIdex = "";
        private String Result1 = "";
        private String Result2 = "";
        private String Precautions ="";
        
		
		public String getForever() {
			return Forever;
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

		
		public String getPrecautions() {
			return Precautions;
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

		
		public void setForever(String forever) {
			Forever = forever;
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

		
		public void setPrecautions(String precautions) {
			Precautions = precautions;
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
