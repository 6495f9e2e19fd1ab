/*
 * A Gson TypeToken that captures ArrayList<Yzhs>, so JSON arrays can be parsed into a typed list.
 */
package com.torlevo.five.ui;

import com.google.gson.reflect.TypeToken;
import com.torlevo.five.model.Yzhs;

import java.util.ArrayList;

class FragmentYzhs$6 extends TypeToken<ArrayList<Yzhs>> {
	public FragmentYzhs$6() {
	}
}
