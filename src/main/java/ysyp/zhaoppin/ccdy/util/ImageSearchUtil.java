/*
 * Answers keyword searches from a tab-separated list in the app's assets, reading the whole file
 * again on each call.
 */
package ysyp.zhaoppin.ccdy.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ysyp.zhaoppin.ccdy.App;
import ysyp.zhaoppin.ccdy.entity.DataModel;

/**
 * Looks wallpapers up in assets/images.txt, a line each: its words (category first, then keywords),
 * its thumbnail and its picture, separated by tabs. Lines starting with # are comments.
 */
public class ImageSearchUtil {

    /**
     * The wallpapers whose words hold the keyword; none for an empty keyword.
     */
    public static List<DataModel> getImageList(String keyword) {
        List<DataModel> list = new ArrayList<>();
        // A blank keyword returns early without opening the asset.
        if (keyword == null || keyword.trim().isEmpty()) {
            return list;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                App.getContext().getAssets().open("images.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // split() drops trailing empty fields, so a line with an empty last field has
                // fewer than three fields and is skipped. Lines with extra tabs are skipped too.
                String[] fields = line.split("\t");
                // The match is a plain substring test on the words field: keyword 山 matches a line
                // whose words hold 山川.
                if (!line.startsWith("#") && fields.length == 3 && fields[0].contains(keyword.trim())) {
                    list.add(new DataModel(fields[1], fields[2]));
                }
            }
        } catch (IOException e) {
            // A read failure surfaces as an unchecked exception instead of an empty result.
            throw new IllegalStateException("assets/images.txt can't be read", e);
        }
        return list;
    }
}
