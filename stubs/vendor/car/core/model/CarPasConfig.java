// Stand-in for the car SDK's scene setting (not shipped here): the picture of the search button's tag, the notice
// of the time picker (title, text) and the picture under the car form.
package vendor.car.core.model;

public class CarPasConfig {
    public String btnTagBg;
    public String noticeTitle;
    public String noticeContent;
    public String bottomPicUrl;
}
