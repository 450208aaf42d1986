/*
 * Callback contract passing an int position to onCrownItemClick implementers.
 */
package entertainment.familyframe.helper;

public interface CrownItemClickListener {
    public void onCrownItemClick(int position);
}
