package com.torlevo.five.model.weath;

import java.io.Serializable;

/**
* One entry of Resp's weather list (the daily forecast). Resp only holds the list; no screen reads an entry's fields.
*/
public class Weather implements Serializable {
}
