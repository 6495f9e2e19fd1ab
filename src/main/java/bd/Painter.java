package bd;

import android.graphics.Canvas;

/**
 * 绘制器接口
 */
public interface Painter {

    /**
     * 绘制
     */
    void paint(Canvas canvas);
}
