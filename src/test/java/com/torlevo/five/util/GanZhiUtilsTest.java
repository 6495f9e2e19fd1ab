package com.torlevo.five.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GanZhiUtilsTest {

    /** The name screens head each surname and given name with its tone-marked pinyin. */
    @Test
    public void nameReadsAsToneMarkedSyllables() {
        assertEquals("ōu yáng", GanZhiUtils.getPinyin("欧阳"));
    }

    @Test
    public void umlautIsKeptAndNonHanCharactersPassThrough() {
        assertEquals("nǚ A 1", GanZhiUtils.getPinyin("女A1"));
    }
}
