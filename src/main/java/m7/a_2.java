package m7;

/**
 * The page indicator's geometry and selection, under the short names IndicatorOffsets reads;
 * app.view.ViewState gives the same values their long names.
 */
public abstract class a_2 {
    protected int count;
    protected int radius;
    protected int stroke;
    protected int padding;
    protected int paddingLeft;
    protected int paddingTop;
    protected int selected;

    public int c() { return count; }
    public int l() { return radius; }
    public int r() { return stroke; }
    public int g() { return padding; }
    public int i() { return paddingLeft; }
    public int k() { return paddingTop; }
    public int p() { return selected; }
    public void T(int position) { selected = position; }
    public abstract j7.a_2 b();
    public abstract b_2 f();
}
