/*
 * Plain data holder for one chart: a title and eleven independent string-array series, each with a
 * getter and a setter. The setters store the given array reference and the getters return it, so a
 * change made through a returned array is seen by every holder of that reference. Nothing here
 * checks for null or length, and every field stays null until it is set.
 */
package britenex.ydniu.common;

public class X5ChartInfo {
    private String title;
    /**
     * The series are separate slots; no code here ties their lengths together or requires any of
     * them to be filled.
     */
    private String[] series1;
    private String[] series2;
    private String[] series3;
    private String[] series4;
    private String[] series5;
    private String[] series6;
    private String[] series7;
    private String[] series8;
    private String[] series9;
    private String[] series10;
    private String[] series11;

    public String[] getSeries9() {
        return series9;
    }

    public void setSeries9(String[] series9) {
        this.series9 = series9;
    }

    public String[] getSeries10() {
        return series10;
    }

    public void setSeries10(String[] series10) {
        this.series10 = series10;
    }

    public String[] getSeries11() {
        return series11;
    }

    public void setSeries11(String[] series11) {
        this.series11 = series11;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getSeries1() {
        return series1;
    }

    public void setSeries1(String[] series1) {
        this.series1 = series1;
    }

    public String[] getSeries2() {
        return series2;
    }

    public void setSeries2(String[] series2) {
        this.series2 = series2;
    }

    public String[] getSeries3() {
        return series3;
    }

    public void setSeries3(String[] series3) {
        this.series3 = series3;
    }

    public String[] getSeries4() {
        return series4;
    }

    public void setSeries4(String[] series4) {
        this.series4 = series4;
    }

    public String[] getSeries5() {
        return series5;
    }

    public void setSeries5(String[] series5) {
        this.series5 = series5;
    }

    public String[] getSeries6() {
        return series6;
    }

    public void setSeries6(String[] series6) {
        this.series6 = series6;
    }

    public String[] getSeries7() {
        return series7;
    }

    public void setSeries7(String[] series7) {
        this.series7 = series7;
    }

    public String[] getSeries8() {
        return series8;
    }

    public void setSeries8(String[] series8) {
        this.series8 = series8;
    }
}
