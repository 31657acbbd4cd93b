/*
 * Stand-in for DecoView's event (com.hookedonplay.decoviewlib.events.DecoEvent): moves the series
 * at an index to an end value, after a delay in milliseconds.
 */
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {

    private final float endPosition;
    private final int index;
    private final long delay;

    private DecoEvent(Builder builder) {
        endPosition = builder.endPosition;
        index = builder.index;
        delay = builder.delay;
    }

    public float getEndPosition() {
        return endPosition;
    }

    public int getIndex() {
        return index;
    }

    public long getDelay() {
        return delay;
    }

    /**
     * Holds only end position, index and delay, while the library's builder also takes duration,
     * interpolator and listener, which this stub lacks.
     */
    public static class Builder {
        private final float endPosition;
        private int index;
        private long delay;

        public Builder(float endPosition) {
            this.endPosition = endPosition;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
