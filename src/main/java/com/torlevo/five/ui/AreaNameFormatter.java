/*
 * Formats a wheel-picker item, cast to RespArea.ZyArea, as its province, city and county joined by
 * one fixed separator character.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespArea;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

public final class AreaNameFormatter implements WheelFormatter {
    @Override
    public final String formatItem(Object item) {
        RespArea.ZyArea bean = (RespArea.ZyArea) item;
        return bean.getProvince() + (char) 65292 + bean.getCity() + (char) 65292 + bean.getCounty();
    }
}
