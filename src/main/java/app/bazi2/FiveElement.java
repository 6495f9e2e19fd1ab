/*
 * Enumerates five elements, each fixed at construction with a Chinese name, a hex color string, an
 * organ array and a trait text. Getters expose these values unchanged.
 */
package app.bazi2;

public enum FiveElement {
    METAL("金","#FFD700",
            new String[]{"肺","大肠","鼻子","呼吸道"},
            "收敛、清洁、肃降"),
    WOOD("木","#4CAF50",
            new String[]{"肝","胆","眼","神经系统"},
            "生长、舒展、条达"),
    WATER("水","#2196F3",
            new String[]{"肾","膀胱"},
            "滋润、下行、闭藏"),
    FIRE("火","#F44336",
            new String[]{"心","舌头"},
            "温热、向上、明亮"),
    EARTH("土","#795548",
            new String[]{"肌肉","脾胃及消化系统"},
            "承载、生化、受纳");

    private final String name;
    private final String color;
    private final String[] organs; // 器官
    private final String traits; // 特性

    FiveElement(String name, String color, String[] organs, String traits) {
        this.name = name;
        this.color = color;
        this.organs = organs;
        this.traits = traits;
    }

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the constant's own array, so a caller that writes into it changes what every later
     * caller sees.
     */
    public String[] getOrgans() {
        return organs;
    }

    /**
     * 获取器官字符串（用于UI显示）
     */
    public String getOrgansString() {
        // Joins organs with 、, so WATER yields 肾、膀胱. A null or empty array yields an empty string.
        if (organs == null || organs.length == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < organs.length; i++) {
            sb.append(organs[i]);
            if (i < organs.length - 1) sb.append("、");
        }
        return sb.toString();
    }

    public String getTraits() {
        return traits;
    }
}
