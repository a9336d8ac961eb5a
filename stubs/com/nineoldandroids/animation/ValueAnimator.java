// Stand-in for NineOldAndroids' ValueAnimator (old animation backport, not served): runs on the platform animator.
package com.nineoldandroids.animation;

public class ValueAnimator {
    private final android.animation.ValueAnimator animator = new android.animation.ValueAnimator();

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimator animation);
    }

    public void setTarget(Object target) {
        animator.setTarget(target);
    }

    public ValueAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void setIntValues(int... values) {
        animator.setIntValues(values);
    }

    public void addUpdateListener(final AnimatorUpdateListener listener) {
        animator.addUpdateListener(animation -> listener.onAnimationUpdate(ValueAnimator.this));
    }

    public Object getAnimatedValue() {
        return animator.getAnimatedValue();
    }

    /**
     * The platform animator here follows the system animation scale, while NineOldAndroids keeps a
     * fixed scale of one.
     */
    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }
}
