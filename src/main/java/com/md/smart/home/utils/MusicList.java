/*
 * Builds a fixed catalogue of sixty MusicBean entries, each pairing an id string with a display
 * name, for selection screens to show. getMusicList makes a new ArrayList on every call and fills
 * it through the private getMusicBean helper, so a caller may change its copy without affecting
 * later calls; the class holds no state.
 */
package com.md.smart.home.utils;

import com.md.smart.home.api.bean.MusicBean;

import java.util.ArrayList;

/**
 * 音乐列表
 */
public class MusicList {


    /**
     * Nothing to set up, because the list is rebuilt inside getMusicList rather than kept in a
     * field.
     */
    public MusicList() {

    }

    /**
     * Entries come back in insertion order, so list position and id differ: position 0 holds id
     * "1", position 9 holds "A" and position 59 holds "3C". The ids count in hexadecimal without
     * leading zeros, one per entry, from 1 to 3C (60), and any lookup by id must match these exact
     * uppercase strings.
     */
    public ArrayList<MusicBean> getMusicList() {
        ArrayList<MusicBean> list = new ArrayList<>();

        list.add(getMusicBean("1", "叮咚两声"));
        list.add(getMusicBean("2", "致爱丽斯"));
        list.add(getMusicBean("3", "意大利波尔卡"));
        list.add(getMusicBean("4", "卡门哈巴涅拉舞曲"));
        list.add(getMusicBean("5", "音乐盒舞者"));
        list.add(getMusicBean("6", "老式铃声"));
        list.add(getMusicBean("7", "西敏寺钟声"));
        list.add(getMusicBean("8", "叮咚一声"));
        list.add(getMusicBean("9", "音效1"));
        // After "9" the ids go through A to F before "10", so text order and numeric order differ;
        // sorting by id as text would place "10" before "2".
        list.add(getMusicBean("A", "音效2"));
        list.add(getMusicBean("B", "叶塞尼亚"));
        list.add(getMusicBean("C", "拉德斯基进行曲"));
        list.add(getMusicBean("D", "威尔逊进行曲"));
        list.add(getMusicBean("E", "罗密欧与朱丽叶"));
        list.add(getMusicBean("F", "金婚曲"));
        list.add(getMusicBean("10", "帕格尼尼小提琴"));
        list.add(getMusicBean("11", "回家"));
        list.add(getMusicBean("12", "饮酒歌《茶花女》"));
        list.add(getMusicBean("13", "土耳其进行曲"));
        list.add(getMusicBean("14", "铃儿响叮当"));
        list.add(getMusicBean("15", "斗牛士进行曲"));
        list.add(getMusicBean("16", "贝加尔湖畔"));
        list.add(getMusicBean("17", "杜鹃圆舞曲"));
        list.add(getMusicBean("18", "秋日的私语"));
        list.add(getMusicBean("19", "雨的旋律"));
        list.add(getMusicBean("1A", "绿袖子"));
        list.add(getMusicBean("1B", "胡桃夹子一"));
        list.add(getMusicBean("1C", "胡桃夹子二"));
        list.add(getMusicBean("1D", "孤独的牧羊人"));
        list.add(getMusicBean("1E", "圣诞快乐"));
        list.add(getMusicBean("1F", "罗莎回旋曲"));
        list.add(getMusicBean("20", "爱的罗曼史"));
        list.add(getMusicBean("21", "鸟叫"));
        list.add(getMusicBean("22", "莫斯科郊外的晚上"));
        list.add(getMusicBean("23", "塞纳河"));
        list.add(getMusicBean("24", "斯卡布罗集市"));
        list.add(getMusicBean("25", "小美人鱼"));
        list.add(getMusicBean("26", "恭喜你"));
        list.add(getMusicBean("27", "雪绒花"));
        list.add(getMusicBean("28", "苏三娜"));
        list.add(getMusicBean("29", "莫扎特"));
        list.add(getMusicBean("2A", "四小天鹅"));
        list.add(getMusicBean("2B", "快乐的星期天"));
        list.add(getMusicBean("2C", "水边阿狄妮娜"));
        list.add(getMusicBean("2D", "G 大调弦乐曲"));
        list.add(getMusicBean("2E", "红河谷"));
        list.add(getMusicBean("2F", "四季交响曲"));
        list.add(getMusicBean("30", "欢乐舞曲"));
        list.add(getMusicBean("31", "生日快乐"));
        list.add(getMusicBean("32", "巴赫小步舞曲"));
        list.add(getMusicBean("33", "海顿交响曲"));
        list.add(getMusicBean("34", "胜利进行曲"));
        list.add(getMusicBean("35", "回忆"));
        list.add(getMusicBean("36", "麦兜舞曲"));
        list.add(getMusicBean("37", "西班牙女郎"));
        list.add(getMusicBean("38", "经典铃声"));
        list.add(getMusicBean("39", "摇篮曲"));
        list.add(getMusicBean("3A", "哆唻咪《音乐之声》"));
        list.add(getMusicBean("3B", "牧笛之舞"));
        list.add(getMusicBean("3C", "报警声"));


        return list;
    }

    /**
     * Only the id and name are set through setters; any other MusicBean fields keep the bean's own
     * defaults.
     */
    private MusicBean getMusicBean(String id, String name) {
        MusicBean musicBean = new MusicBean();
        musicBean.setId(id);
        musicBean.setName(name);
        return musicBean;
    }


}
