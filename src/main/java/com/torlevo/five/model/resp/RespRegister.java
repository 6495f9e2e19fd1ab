/*
 * Adds no members, so it carries only what BaseRespBean defines.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespRegister extends BaseRespBean {
}
