package fortune;

/**
 * The eight trigrams, named by their characters (toString gives the character).
 */
public enum Trigram {
    乾, 兑, 离, 震, 巽, 坎, 艮, 坤
}
