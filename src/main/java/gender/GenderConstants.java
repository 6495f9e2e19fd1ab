package gender;

/**
 * 性别：the year trigram (命卦) is counted one way for men and the other way for women.
 */
public enum GenderConstants {
    man,    // 男
    woman   // 女
}
