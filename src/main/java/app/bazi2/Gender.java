package app.bazi2;

/**
 * 性别：BaziChart.calculate reads it to choose the direction of the luck cycles (阳男阴女顺行).
 */
public enum Gender {
    man,    // 男
    woman   // 女
}
