package britenex.ydniu.widget.tablefixheaders;

/**
 * Told each scroll step of a {@link TableFixHeaders}, in pixels actually scrolled.
 */
public interface OnScrollByListener {
    void onScrollBy(int x, int y);
}
