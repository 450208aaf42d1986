/*
 * Callback contract passing a String, named logo, to onSCItemClick implementers.
 */
package entertainment.familyframe.moreapps;

public interface SCItemClickListener {
    public void onSCItemClick(String logo);
}
