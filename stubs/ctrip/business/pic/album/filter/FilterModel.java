// Stand-in for Ctrip's picture-editor filter model: one filter of the catalogue (category, model version, engine
// name, shown name and note) and where its image and model file are.
package ctrip.business.pic.album.filter;

import java.io.Serializable;

public class FilterModel implements Serializable {
    public int id;
    public String category;
    public String version;
    public String senseName;
    public String ctripName;
    public String info;
    public String modelName;
    public String imageUrl;
    public String path;

    public FilterModel() {
    }

    public FilterModel(String category, String version, String senseName, String ctripName, String info) {
        this.category = category;
        this.version = version;
        this.senseName = senseName;
        this.ctripName = ctripName;
        this.info = info;
    }

    public String getCategory() {
        return category;
    }

    public String getVersion() {
        return version;
    }

    public String getSenseName() {
        return senseName;
    }

    public void setSenseName(String senseName) {
        this.senseName = senseName;
    }

    public String getCtripName() {
        return ctripName;
    }

    public void setCtripName(String ctripName) {
        this.ctripName = ctripName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
