/*
 * Callback contract whose implementers receive an int position through onstickerclick.
 */
package entertainment.familyframe.Interface;

public interface StickerClick {
    public void onstickerclick(int position);
}
