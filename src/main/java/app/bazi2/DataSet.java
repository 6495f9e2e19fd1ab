package app.bazi2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 数据集类，封装多个DataEntry对象及相关信息，实现Serializable接口
 */
public final class DataSet implements Serializable {
    /**
     * count is a separate string set by callers and is null until setCount. Nothing here keeps it
     * equal to data.size().
     */
    private String count;  // 数据点数量
    /**
     * setData stores the given list itself, and serializing the set also writes every DataEntry in
     * it.
     */
    private ArrayList<DataEntry> data;  // 数据点列表
    private String dataName;  // 数据集名称
    
    /**
     * 获取数据点数量
     *
     * @return 数据点数量（字符串形式）
     */
    public String getCount() {
        return count;
    }
    
    /**
     * 获取数据点列表
     *
     * @return DataEntry对象列表
     */
    public ArrayList<DataEntry> getData() {
        return data;
    }
    
    /**
     * 获取数据集名称
     *
     * @return 数据集名称
     */
    public String getDataName() {
        return dataName;
    }
    
    /**
     * 设置数据点数量
     *
     * @param count 数据点数量（字符串形式）
     */
    public void setCount(String count) {
        this.count = count;
    }
    
    /**
     * 设置数据点列表
     *
     * @param data DataEntry对象列表
     */
    public void setData(ArrayList<DataEntry> data) {
        this.data = data;
    }
    
    /**
     * 设置数据集名称
     *
     * @param dataName 数据集名称
     */
    public void setDataName(String dataName) {
        this.dataName = dataName;
    }
}
