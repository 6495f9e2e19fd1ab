/*
 * Animates 60 particles across the screen for one weather type. HAZE uses mode-0 particles that
 * drift right and wrap horizontally; every other type uses mode-1 particles that fall and wrap
 * vertically. step moves each particle by its speed. drawFrame paints each particle as a glowing
 * circle, or as a line from head to tail for rain, walking the same list.
 */
package app.weather.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;

import java.util.ArrayList;
import java.util.Iterator;

public final class ParticleWeatherView extends WeatherEffectView {
    public final WeatherType type;
    /**
     * A raw list of Particle, filled once in the constructor and never resized, so step and
     * drawFrame walk the same 60 entries.
     */
    public final ArrayList particles;
    public final Paint paint;

    public ParticleWeatherView(Context context, WeatherType type, int kind) {
        super(context, kind);
        this.type = type;
        this.particles = new ArrayList();
        // Only HAZE gets drifting particles; every other type, including the default branch, gets
        // falling ones. screenWidth and screenHeight were set by updateScreenSize in the
        // superclass constructor and must be positive here.
        switch (type) {
            case HAZE:
                for (int i = 0; i < 60; ++i) {
                    this.particles.add(new Particle(screenWidth, screenHeight, 0));
                }
                break;
            case RAIN_SNOW:
                for (int i = 0; i < 60; ++i) {
                    this.particles.add(new Particle(screenWidth, screenHeight, 1));
                }
                break;
            case RAIN:
                for (int i = 0; i < 60; ++i) {
                    this.particles.add(new Particle(screenWidth, screenHeight, 1));
                }
                break;
            case SNOW:
                for (int i = 0; i < 60; ++i) {
                    this.particles.add(new Particle(screenWidth, screenHeight, 1));
                }
                break;
            default:
                for (int i = 0; i < 60; ++i) {
                    this.particles.add(new Particle(screenWidth, screenHeight, 1));
                }
                break;
        }
        this.paint = new Paint();
        this.paint.setStrokeWidth(3);
        if (this.paint != null) {
            this.paint.setColor(Color.WHITE);
        }
    }

    @Override
    public void step() {
        Iterator iter = particles.iterator();
        while (iter.hasNext()) {
            Particle p = (Particle) iter.next();
            switch (p.mode) {
                case 0:
                    // Wraps before moving: a particle at x = maxX goes back to 0 and then advances
                    // by streakSpeed. So x never goes past maxX + streakSpeed - 1.
                    if (p.x >= p.maxX) p.x -= p.maxX;
                    p.x += p.streakSpeed;
                    p.tailX += p.streakSpeed;
                    break;
                default :
                    // On wrap the tail is rebuilt 20 below the head, so the drop keeps its length.
                    // For example, with maxY 1920 a drop at y 1930 becomes 10 with tail 30, then
                    // both advance by 20 to 30 and 50.
                    if (p.y >= p.maxY) {
                        p.y -= p.maxY;
                        p.tailY = p.y + 20;
                    }
                    p.y += p.fallSpeed;
                    p.tailY += p.fallSpeed;
                    break;
            }
        }
    }

    @Override
    public void drawFrame(Canvas canvas) {
        // The glow is set again at the start of each frame. A rain line below clears it, and the
        // clear lasts for the rest of that frame.
        paint.setShadowLayer(dp(10), 0, 0, Color.WHITE);
        boolean isRain = true;
        Iterator iter1 = particles.iterator();
        while (iter1.hasNext()) {
            Particle p = (Particle) iter1.next();
            paint.setAlpha(p.alpha);
            // Haze drops the per-particle alpha set just above and uses a fixed 100.
            if (type == WeatherType.HAZE) {
                // 雾霾
                paint.setAlpha(100);
                RectF arcRectF = new RectF(p.x - dp(5), p.y - dp(5), p.x + dp(5), p.y + dp(5));
                canvas.drawArc(arcRectF, 0, 360, false, paint); // 小球
            } else if (type == WeatherType.SNOW) {
                // 雪花
                RectF arcRectF = new RectF(p.x - dp(8), p.y - dp(8), p.x + dp(8), p.y + dp(8));
                canvas.drawArc(arcRectF, 0, 360, false, paint); // 小球
            } else {
                RectF arcRectF;
                // For RAIN and the default types this is always true, so every particle is a line.
                // For RAIN_SNOW it flips on each particle starting from true, so the first, third
                // and later odd particles are circles and the rest are lines.
                isRain = type != WeatherType.RAIN_SNOW || !isRain;
                if (isRain) {
                    paint.setShadowLayer(0, 0, 0, Color.WHITE);
                    // The line runs from the head to the tail plus dp(8), about 28 px long on a
                    // 1080 px wide screen.
                    canvas.drawLine(p.x, p.y, p.tailX, p.tailY + dp(8), paint);//下雨
                } else {
                    arcRectF = new RectF(p.x - dp(8), p.y - dp(8), p.x + dp(8), p.y + dp(8));
                    canvas.drawArc(arcRectF, 0, 360, false, paint); // 小球
                }
            }
        }
    }


    @Override
    public void reset() {
    }

    @Override
    public int frameDelay() {
        // Frames are 5 ms apart, much faster than the ring and star effects.
        return 5;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return super.onSurfaceTextureDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
