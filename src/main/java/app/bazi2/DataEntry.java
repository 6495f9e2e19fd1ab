package app.bazi2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>数据项类，包含名称和五行数据列表，实现Serializable接口以便序列化传输
 */
public final class DataEntry implements Serializable {
    /**
     * Both fields stay null until set, and setWxData keeps the list it is given.
     */
    private String name;  // 名称
    /**
     * Serializing an entry also writes each ChangeRecord in this list, so that type must be
     * serializable too.
     */
    private ArrayList<ChangeRecord> wxData;  // 五行数据列表
    
    /**
     * 获取名称
     *
     * @return 名称
     */
    public String getName() {
        return name;
    }
    
    /**
     * 获取五行数据列表
     *
     * @return 五行数据列表
     */
    public ArrayList<ChangeRecord> getWxData() {
        return wxData;
    }
    
    /**
     * 设置名称
     *
     * @param name 名称
     */
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * 设置五行数据列表
     *
     * @param wxData 五行数据列表
     */
    public void setWxData(ArrayList<ChangeRecord> wxData) {
        this.wxData = wxData;
    }
}
