/*
 * Holds the position, tail, speed and alpha of one particle placed at a random point inside maxX
 * by maxY. Mode 0 makes a horizontal streak whose tail is streakSpeed (1 to 5) ahead of the head.
 * Any other mode makes a vertical drop whose tail is 20 below the head and which falls at
 * fallSpeed 20.
 */
package app.weather.effect;

import java.util.Random;

public final class Particle {

    public final int mode;
    public final Random random;
    public int x;
    public int y;
    public int tailX;
    public int tailY;
    public int alpha;
    public final int maxX;
    public final int maxY;
    public int streakSpeed;
    public int fallSpeed;

    public Particle(int maxX, int maxY, int mode) {
        this.streakSpeed = 6;
        this.fallSpeed = 10;
        this.alpha = 100;
        this.mode = mode;
        this.random = new Random();
        this.maxX = maxX;
        this.maxY = maxY;
        // Replaces the default 100 with a random alpha from 100 to 214. maxX and maxY must be
        // positive, since Random.nextInt throws on a bound of zero or less.
        this.alpha = this.random.nextInt(115) + 100;
        switch (this.mode) {
            case 0:
                this.streakSpeed = this.random.nextInt(5) + 1;
                this.x = this.random.nextInt(this.maxX);
                this.y = this.random.nextInt(this.maxY);
                this.tailX = this.x + this.streakSpeed;
                break;
            default:
                this.fallSpeed = 20;
                this.x = this.random.nextInt(this.maxX);
                this.y = this.random.nextInt(this.maxY);
                this.tailX = this.x;
                this.tailY = this.y + 20;
                break;
        }
    }
}
