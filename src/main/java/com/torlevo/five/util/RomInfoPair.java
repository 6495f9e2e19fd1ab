/*
 * Holds two strings whose equals, hashCode and toString depend on kind.
 */
package com.torlevo.five.util;

import com.tencent.mm.opensdk.modelbiz.AppUtils;

/**
 * kind 0 prints as RomInfo. kind 1 uses value equality with RomInfoPair instances. Other kinds use
 * identity for equals and hashCode.
 */
public final class RomInfoPair {
    public String first;
    public String second;
    /**
     * Fixed at construction, so a pair's equality rules never change after it is put in a hash
     * collection.
     */
    public final int kind;

    public RomInfoPair(int i) {
        kind = i;
    }

    @Override
    public boolean equals(Object o) {
        switch (this.kind) {
            case 1:
                if (!(o instanceof RomInfoPair)) {
                    return false;
                }
                RomInfoPair other = (RomInfoPair) o;
                // Each field matches when both are null or equal by equals(); o's kind is not
                // checked.
                return (other.first == first || (other.first != null && other.first.equals(first)))
                        && (other.second == second || (other.second != null && other.second.equals(second)));
            default:
                return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        switch (this.kind) {
            case 1:
                // XOR of the two field hashes, with null counting as 0, so pairs equal under kind
                // 1 share a hash. For example, swapping first and second gives the same hash.
                return (first == null ? 0 : first.hashCode()) ^
                        (second != null ? second.hashCode() : 0);
            default:
                return super.hashCode();
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return AppUtils.appendTwo(new StringBuilder("RomInfo{name=").append(first).append(", version="), second, "}");
            default:
                return "Pair{" + first + " " + second + "}";
        }
    }
}
