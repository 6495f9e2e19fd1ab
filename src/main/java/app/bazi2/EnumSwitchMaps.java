package app.bazi2;

/**
 * 枚举switch映射的容器类（映射表由编译器生成）。
 */
public abstract  class EnumSwitchMaps {
}
