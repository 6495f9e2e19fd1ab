/*
 * View and layout ids; tv_tinted_spinner names the text view found in each spinner row.
 */
package spinner;

/**
 * @description:关于spinner 布局中的控制 id
 */
public abstract class IdRes {
    public static final int fill_parent = 2131362379;
    public static final int match_parent = 2131363334;
    public static final int tv_tinted_spinner = 2131365149;
    public static final int wrap_content = 2131365386;

}
