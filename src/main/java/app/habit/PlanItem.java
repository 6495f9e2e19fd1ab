package app.habit;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One todo (the PlanItem table of ZYSM.db). dateTime and endTime are "yyyy-MM-dd H:mm" texts;
 * status 1 is open, 0 done.
 */
@Entity(tableName = "PlanItem")
public final class PlanItem implements Serializable {

    @ColumnInfo(name = "id", typeAffinity = ColumnInfo.INTEGER)
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "title", typeAffinity = ColumnInfo.TEXT)
    public String title;
    @ColumnInfo(name = "content", typeAffinity = ColumnInfo.TEXT)
    public String content;
    @ColumnInfo(name = "dateTime", typeAffinity = ColumnInfo.TEXT)
    public String dateTime;
    @ColumnInfo(name = "endTime", typeAffinity = ColumnInfo.TEXT)
    public String endTime;
    @ColumnInfo(name = "status", typeAffinity = ColumnInfo.INTEGER)
    public int status;
}
