/*
 * Drawable ids for the spinner's ms__ images and backgrounds; these static final ints are copied
 * into callers at compile time.
 */
package spinner;

  /**
   * @description: 关于spinner上使用的drawable 图片常量
   */
  public abstract class DrawableRes {

    public static final int ms__arrow = 2131231544;
    public static final int ms__drawable = 2131231545;
    public static final int ms__drop_down_shadow = 2131231546;
    public static final int ms__menu_down = 2131231547;
    public static final int ms__selector = 2131231548;
    public static final int ms__shadow_background = 2131231549;

}
