/*
 * Product record filled by Gson with images, prices, specifications, comments, sales and comment
 * counts and a collect flag. It implements IdObject by returning id, and isCollected turns the
 * collect flag into a boolean.
 */
package com.bm.ischool.model.bean;

import com.corelibs.utils.adapter.IdObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable, IdObject {

    public long id;
    /**
     * 产品类型:
     * 1：城市专区产品
     * 2：学校产品
     * 3：商城产品
     */
    public int type;
    @SerializedName("productid")
    public long productId;
    @SerializedName("title")
    public String name;
    @SerializedName("cover")
    public String icon;
    /**
     * Images reuse Ad, so each one exposes its path through getImage.
     */
    @SerializedName("imglist")
    public List<Ad> images;
    public double price;
    @SerializedName("oldprice")
    public double oldPrice;
    @SerializedName("title2")
    public String description;
    /**
     * 详情
     */
    @SerializedName("synopsis")
    public String detail;
    /**
     * 运费
     */
    public double freight;
    /**
     * 规格
     */
    public List<Standard> standards;
    public String createtime;
    /**
     * 已售
     */
    @SerializedName("number")
    public int sold;
    /**
     * 默认图片
     */
    public String head;
    public String nickname;
    public List<Comment> comments;
    @SerializedName("commentsnum")
    public int commentCount;
    /**
     * 平均评分
     */
    public int grade;
    @SerializedName("iscollect")
    public int status;
    public String content;

    public Product() {
    }

    /**
     * Creates an otherwise empty product that carries only a type code, 1 to 3 as the type comment
     * lists.
     */
    public Product(int type) {
        this.type = type;
    }

    /**
     * Any positive status counts as collected, not only 1.
     */
    public boolean isCollected() {
        return status > 0;
    }

    @Override
    public long getId() {
        return id;
    }

}
