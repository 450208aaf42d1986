/*
 * Serializable holder of a single int crown_id, with getter and setter.
 */
package entertainment.familyframe.gettersetter;

import java.io.Serializable;

public class CrownDataList implements Serializable {

    /**
     * Stays 0 until setCrown_id is called.
     */
    private int crown_id;

    public int getCrown_id() {
        return crown_id;
    }

    public void setCrown_id(int crown_id) {
        this.crown_id = crown_id;
    }
}
