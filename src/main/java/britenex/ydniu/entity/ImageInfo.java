/*
 * Maps one carousel image to the ORMLite table tb_ImageInfo as an id and an image URL. Neither
 * column is marked as id or generatedId.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="tb_ImageInfo")
public class ImageInfo {
    /**
     * ID编号
     */
    @DatabaseField
    private int Id;
    /**
     * 轮播图图片地址
     */
    @DatabaseField
    private String ImageUrl;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }
}
