/*
 * Plain record of one song: its ID, image URL, singer and song name, each a public string with a
 * matching getter and setter and no checks.
 */
package app.assistant;

public class SongInfo {

    /**
     * 歌曲ID
     */
    public String id;
    /**
     * 歌曲图片
     */
    public String imageUrl;
    /**
     * 歌手名
     */
    public String singer;
    /**
     * 歌曲名
     */
    public String songName;

    /**
     * Returns the stored ID as is; nothing here compares it or requires it to be unique.
     */
    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSinger() {
        return singer;
    }

    public String getSongName() {
        return songName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }
}
