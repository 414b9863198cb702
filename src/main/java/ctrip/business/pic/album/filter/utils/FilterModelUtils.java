/*
 * Builds the list of photo filters for the album picker and stages their model files from the
 * app's assets into app-specific external storage. getFilterData is the main entry: it picks
 * entries from the fixed catalogue in getFilterList through getSelfFilterData, copies each
 * category's asset folder with copyFilterModelFiles, and then fills in each model's id, names,
 * icon name and model file path. Assets are copied before any path is handed out, and a file
 * already at the target is never copied again. All paths are resolved through getFilePath, so
 * every destination sits under the external files directory.
 */
package ctrip.business.pic.album.filter.utils;

import android.content.Context;
import android.text.TextUtils;

import ctrip.business.pic.album.filter.FilterModel;
import ctrip.foundation.util.LogUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FilterModelUtils {
    /**
     * Version strings end up inside model file names through MODEL_FORMAT, so a catalogue entry's
     * version has to match the suffix of its file on disk.
     */
    private static final String FilterModelVersion_140 = "1.4.0";
    private static final String FilterModelVersion_150 = "1.5.0";
    /**
     * The four category names are used as asset folder names and as subfolders of the external
     * files directory.
     */
    private static final String FilterModel_Food = "filter_food";
    private static final String FilterModel_Portrait = "filter_portrait";
    private static final String FilterModel_Scenery = "filter_scenery";
    private static final String FilterModel_StillLife = "filter_still_life";
    private static final String IMG_FORMAT = "image_filter_icon_%s";
    /**
     * Filled in as prefix, sense name, version: a sense name of fortune with version 1.4.0 gives
     * filter_style_fortune_1.4.0.
     */
    private static final String MODEL_FORMAT = "%s%s_%s";
    private static final String filter_Prefix = "filter_style_";
    private static final String filter_Suffix = ".model";

    /**
     * Copies the asset at folder/filename to the same relative path under the external files
     * directory. Returns true without copying when the target already exists or when the external
     * directory is unavailable, and returns false only if the copy fails or no source stream is
     * opened.
     */
    public static boolean copyFileIfNeed(Context context, String filename, String folder) {
        String targetPath = getFilePath(context, folder + File.separator + filename);
        if (targetPath != null) {
            File targetFile = new File(targetPath);
            if (!targetFile.exists()) {
                InputStream ins = null;
                OutputStream outs = null;
                try {
                    if (targetFile.exists()) {
                        targetFile.delete();
                    }
                    // createNewFile fails if the folder does not exist yet, so callers create the
                    // folder first, as copyFilterModelFiles does.
                    targetFile.createNewFile();
                    ins = context.getAssets().open(folder + File.separator + filename);
                    if (ins == null) {
                        LogUtil.e("copyMode", "the src is not existed");
                        return false;
                    } else {
                        outs = new FileOutputStream(targetFile);
                        byte[] buffer = new byte[4096];
                        int length;
                        // read returns -1 at end of stream, which ends the loop; a zero-length
                        // read would end it as well.
                        while ((length = ins.read(buffer)) > 0) {
                            outs.write(buffer, 0, length);
                        }
                        //Close the streams
                        ins.close();
                        outs.close();
                        return true;
                    }
                } catch (IOException e) {
                    closeQuietly(ins);
                    closeQuietly(outs);
                    // The partly written target is deleted, so a later call sees no file and tries
                    // the copy again instead of skipping a truncated model.
                    targetFile.delete();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Used only on the failure path, where an error from close must not replace the original
     * IOException result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Copies every asset under folder whose name contains .model, then lists the matching folder
     * on external storage and returns the absolute paths of its model files. Returns an empty list
     * when the external files directory is unavailable. If the asset listing fails, it is logged
     * and nothing is copied, but files already on disk are still listed.
     */
    public static List<String> copyFilterModelFiles(Context context, String folder) {
        List<String> filePathList = new ArrayList<>();
        String[] files = null;
        try {
            files = context.getAssets().list(folder);
            LogUtil.e("devtester获取assets", "model.files==" + (files != null && files.length > 0 ? files[0] : null));
        } catch (IOException e) {
            e.printStackTrace();
        }
        File dataDir = context.getExternalFilesDir(null);
        LogUtil.e("devtester获取ExternalFilesDir", "model.dataDir==" + dataDir);
        String folderpath = null;
        if (dataDir != null) {
            folderpath = dataDir.getAbsolutePath() + File.separator + folder;
            LogUtil.e("devtester获取folderpath", "model.folderpath==" + folderpath);
            File fp = new File(folderpath);
            if (!fp.exists()) {
                // mkdir makes only one level, which is enough here because the parent is the
                // external files directory that was just returned.
                fp.mkdir();
            }
        }

        // The files != null test is part of the loop condition, so a failed or empty asset listing
        // just skips the copy step.
        for (int i = 0; files != null && i < files.length; i++) {
            String file = files[i];
            if (file.indexOf(filter_Suffix) != -1) {
                copyFileIfNeed(context, file, folder);
            }
        }
        if (folderpath == null) {
            return filePathList;
        }
        File modelsDir = new File(folderpath);
        File[] filters = modelsDir.listFiles();
        if (filters != null && !(filters.length == 0)) {
            for (int i = 0; i < filters.length; i++) {
                if (filters[i].isDirectory()) {
                    continue;
                }

                String model = filters[i].getAbsolutePath();
                filters[i].getPath();
                LogUtil.e("devtester获取filename", "model.filename==" + model);
                LogUtil.e("devtester获取path", "model.path==" + folderpath);
                // The full absolute path is tested, so the filter check can match a directory name
                // and not only the file name; the trim and lower-casing make the extension test
                // case-insensitive.
                if (model.trim().toLowerCase().endsWith(".model") && model.indexOf("filter") != -1) {
                    filePathList.add(model);
                }
            }
        }
        return filePathList;
    }

    /**
     * The application context is used, so the result does not depend on which Context the caller
     * passes in. Returns null when external storage is unavailable. filename is appended after a
     * separator as given, so a trailing separator in it is kept.
     */
    public static String getFilePath(Context context, String filename) {
        File dataDir = context.getApplicationContext().getExternalFilesDir(null);
        if (dataDir != null) {
            return dataDir.getAbsolutePath() + File.separator + filename;
        }
        return null;
    }

    /**
     * The ids follow list order starting at 0, so they change whenever the selection or the
     * catalogue order changes. Every category folder is copied whatever the selection is.
     */
    public static List<FilterModel> getFilterData(Context context, ArrayList<String> images_category_paths) {
        List<FilterModel> filterModels = new ArrayList<>();
        List<FilterModel> prepareList = getSelfFilterData(images_category_paths);
        copyFilterModelFiles(context, FilterModel_Scenery);
        copyFilterModelFiles(context, FilterModel_Portrait);
        copyFilterModelFiles(context, FilterModel_StillLife);
        copyFilterModelFiles(context, FilterModel_Food);

        for (int i = 0; i < prepareList.size(); i++) {
            FilterModel filterModel = prepareList.get(i);
            filterModel.id = i;
            filterModel.senseName = filterModel.getSenseName();
            filterModel.ctripName = filterModel.getCtripName();
            filterModel.category = filterModel.getCategory();
            filterModel.version = filterModel.getVersion();
            filterModel.info = filterModel.getInfo();
            LogUtil.e("devtester", "model.senseName==" + filterModel.senseName);
            LogUtil.e("devtester", "model.ctripName==" + filterModel.ctripName);
            LogUtil.e("devtester", "model.category==" + filterModel.category);

            if (!TextUtils.isEmpty(filterModel.getVersion())) {
                // Entries that have a version get a model file name and a path. For sense name
                // fortune, version 1.4.0 and category filter_scenery, the path is the external
                // directory followed by /filter_scenery/filter_style_fortune_1.4.0.model.
                filterModel.modelName = String.format(MODEL_FORMAT, filter_Prefix, filterModel.getSenseName(), filterModel.getVersion());
                filterModel.imageUrl = String.format(IMG_FORMAT, filterModel.getSenseName());
                String path = getFilePath(context, filterModel.category + File.separator);
                // path already ends with a separator, because getFilePath was given the category
                // followed by File.separator.
                filterModel.path = path == null ? null : path + filterModel.modelName + filter_Suffix;

                LogUtil.e("devtester", "model.modelName==" + filterModel.modelName);
                LogUtil.e("devtester", "model.imageUrl==" + filterModel.imageUrl);
                LogUtil.e("devtester", "model.path==" + filterModel.path);
            } else {
                // Entries without a version, such as the original-image entry, get only an icon
                // name and keep no model path.
                filterModel.imageUrl = String.format(IMG_FORMAT, filterModel.getSenseName());
            }
            filterModels.add(filterModel);
        }
        return filterModels;
    }

    /**
     * Returns a new list on each call, so callers may mutate the models freely. It holds 24
     * entries: first an original-image entry with no category or version, then the scenery,
     * portrait, still-life and food filters in that order.
     */
    public static List<FilterModel> getFilterList() {
        List<FilterModel> filterModels = new ArrayList<>();
        FilterModel original = new FilterModel();
        original.setCtripName("原图");
        original.setSenseName("original");
        original.setImageUrl(String.format(IMG_FORMAT, "original"));
        original.setInfo("原图");
        filterModels.add(original);

        FilterModel filterModel2 = new FilterModel(FilterModel_Scenery, FilterModelVersion_140, "fortune",
                "海天一色", "暖色调，偏怀旧风");
        FilterModel filterModel3 = new FilterModel(FilterModel_Scenery, FilterModelVersion_140, "izu",
                "北海道雪", "明度较高，偏日式风");
        FilterModel filterModel4 = new FilterModel(FilterModel_Scenery, FilterModelVersion_140, "forest",
                "林间漫步", "原名直译");
        FilterModel filterModel5 = new FilterModel(FilterModel_Scenery, FilterModelVersion_140, "gothic",
                "时光如水", "高饱和度");
        FilterModel filterModel6 = new FilterModel(FilterModel_Scenery, FilterModelVersion_140, "vintage",
                "山雨欲来", "蓝冷色调");

        FilterModel filterModel7 = new FilterModel(FilterModel_Portrait, FilterModelVersion_150, "babypink",
                "丹麦童话", "高明度、嫩肤色");
        FilterModel filterModel8 = new FilterModel(FilterModel_Portrait, FilterModelVersion_140, "lofi",
                "岁月静好", "低明度");
        FilterModel filterModel9 = new FilterModel(FilterModel_Portrait, FilterModelVersion_150, "cherry",
                "青春洋溢", "高明度、暖色调");
        FilterModel filterModel10 = new FilterModel(FilterModel_Portrait, FilterModelVersion_140, "elegant",
                "古典高冷", "原名意译");
        FilterModel filterModel11 = new FilterModel(FilterModel_Portrait, FilterModelVersion_150, "sakura",
                "粉色回忆", "原名意译");
        FilterModel filterModel12 = new FilterModel(FilterModel_Portrait, FilterModelVersion_150, "peach",
                "世外桃源", "原名意译");
        FilterModel filterModel13 = new FilterModel(FilterModel_Portrait, FilterModelVersion_150, "pretty",
                "兰心蕙质", "高明度");
        FilterModel filterModel14 = new FilterModel(FilterModel_Portrait, FilterModelVersion_140, "danube",
                "河畔青柳", "原名意译");
        FilterModel filterModel15 = new FilterModel(FilterModel_Portrait, FilterModelVersion_140, "sofina",
                "清新淡雅", "高明度");
        FilterModel filterModel16 = new FilterModel(FilterModel_Portrait, FilterModelVersion_150, "bright",
                "芬兰极光", "原名意译");

        FilterModel filterModel17 = new FilterModel(FilterModel_StillLife, FilterModelVersion_140, "ueno",
                "绚丽阳光", "高饱和");
        FilterModel filterModel18 = new FilterModel(FilterModel_StillLife, FilterModelVersion_140, "a6",
                "光阴故事", "低明度冷色调");
        FilterModel filterModel19 = new FilterModel(FilterModel_StillLife, FilterModelVersion_140, "c1",
                "心香一瓣", "高饱和");
        FilterModel filterModel20 = new FilterModel(FilterModel_StillLife, FilterModelVersion_140, "1973",
                "似水流年", "老照片风格");
        FilterModel filterModel21 = new FilterModel(FilterModel_StillLife, FilterModelVersion_140, "grace",
                "晨曦初露", "明黄暖色调");
        FilterModel filterModel222 = new FilterModel(FilterModel_StillLife, FilterModelVersion_140, "chaplin",
                "怀旧复古", "黑白老电影风");

        FilterModel filterModel23 = new FilterModel(FilterModel_Food, FilterModelVersion_140, "macbeth",
                "香港夜市", "高饱和");
        FilterModel filterModel24 = new FilterModel(FilterModel_Food, FilterModelVersion_140, "curve",
                "简约轻食", "高明度");

        filterModels.add(filterModel2);
        filterModels.add(filterModel3);
        filterModels.add(filterModel4);
        filterModels.add(filterModel5);
        filterModels.add(filterModel6);
        filterModels.add(filterModel7);
        filterModels.add(filterModel8);
        filterModels.add(filterModel9);
        filterModels.add(filterModel10);
        filterModels.add(filterModel11);
        filterModels.add(filterModel12);
        filterModels.add(filterModel13);
        filterModels.add(filterModel14);
        filterModels.add(filterModel15);
        filterModels.add(filterModel16);
        filterModels.add(filterModel17);
        filterModels.add(filterModel18);
        filterModels.add(filterModel19);
        filterModels.add(filterModel20);
        filterModels.add(filterModel21);
        filterModels.add(filterModel222);
        filterModels.add(filterModel23);
        filterModels.add(filterModel24);
        return filterModels;
    }

    /**
     * When images_category_paths is null or empty, the result is the whole catalogue, which
     * already starts with the original entry. Otherwise the result starts with its own original
     * entry, followed by the catalogue entries whose senseName equals a lower-cased request
     * string. These come in request order, and a request repeated twice adds its entry twice.
     */
    public static List<FilterModel> getSelfFilterData(ArrayList<String> images_category_paths) {
        List<FilterModel> selectedData = new ArrayList<>();

        FilterModel original = new FilterModel();
        original.setCtripName("原图");
        original.setSenseName("original");
        original.setImageUrl(String.format(IMG_FORMAT, "original"));
        original.setInfo("原图");
        selectedData.add(original);

        List<FilterModel> filterList = getFilterList();
        if (images_category_paths == null || images_category_paths.size() == 0) {
            // This replaces the list built above, so the original entry is not added a second
            // time.
            selectedData = filterList;
        } else {
            for (int i = 0; i < images_category_paths.size(); i++) {
                for (int j = 0; j < filterList.size(); j++) {
                    if (images_category_paths.get(i).toLowerCase()
                            .equals(filterList.get(j).senseName)) {
                        selectedData.add(filterList.get(j));
                    }
                }
            }
        }

        return selectedData;
    }

}
