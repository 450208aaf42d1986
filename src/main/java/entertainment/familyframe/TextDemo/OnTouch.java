/*
 * Callback contract with one no-argument method, removeBorder, for implementers.
 */
package entertainment.familyframe.TextDemo;

public interface OnTouch {
    public void removeBorder();
}
