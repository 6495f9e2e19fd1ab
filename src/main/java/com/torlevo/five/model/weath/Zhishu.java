package com.torlevo.five.model.weath;

import java.io.Serializable;

/**
* One entry of Resp's zhishu list (the living indexes). Resp only holds the list; no screen reads an entry's fields.
*/
public class Zhishu implements Serializable {
}
