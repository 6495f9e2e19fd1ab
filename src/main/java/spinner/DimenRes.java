/*
 * Dimension ids for the spinner's ms__ sizes; as static final ints they are inlined into each
 * class that reads them.
 */
package spinner;

  /**
   * @description: spinner 使用的尺寸资源 id
   */
  public abstract class DimenRes {

    public static final int ms__item_height = 2131165398;
    public static final int ms__padding_left = 2131165399;
    public static final int ms__padding_top = 2131165400;
    public static final int ms__popup_padding_left = 2131165401;
    public static final int ms__popup_padding_top = 2131165402;

}
