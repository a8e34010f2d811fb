/*
 * One message value that can carry weather details, music playback state or plain text, told apart
 * by the int type field, with a message ID alongside. All text values, including temperatures and
 * times, are kept as strings and never parsed. The five constructors set only type, msgId and msg,
 * in different combinations. Every other field must be filled through setters or direct writes.
 * The class implements Serializable, so instances can go through Java serialization, and every
 * field is part of the serialized form.
 */
package app.assistant;

import java.io.Serializable;

public class AssistantMessage implements Serializable {

    /**
     * 城市
     */
    public String city;
    /**
     * 省份
     */
    public String province;
    /**
     * 当前温度
     */
    public String temperature;
    /**
     * 天气状态
     */
    public String weather;
    /**
     * 最低温
     */
    public String temperature_min;
    /**
     * 最高温
     */
    public String temperature_max;
    /**
     * 湿度
     */
    public String humidity;
    /**
     * 风力
     */
    public String windpower;

    /**
     * 歌曲名
     */
    public String songName;
    /**
     * 歌手名
     */
    public String songSinger;
    /**
     * 歌曲图片
     */
    public String songImageUrl;
    /**
     * 进度
     */
    public int progress;
    /**
     * 当前时间
     */
    public String curTime;
    /**
     * 总时间
     */
    public String totalTime;
    /**
     * 是否正在播放
     */
    public boolean playing;

    /**
     * 消息ID
     */
    public int msgId;
    /**
     * 消息
     */
    public String msg;
    /**
     * 消息类型
     */
    public int type;

    public String getCity() {
        return city;
    }

    public String getCurTime() {
        return curTime;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getMsg() {
        return msg;
    }

    public int getMsgId() {
        return msgId;
    }

    /**
     * progress is an int with no range check. curTime and totalTime are separate strings, so
     * nothing here ties them to progress or to each other.
     */
    public int getProgress() {
        return progress;
    }

    public String getProvince() {
        return province;
    }

    public String getSongImageUrl() {
        return songImageUrl;
    }

    public String getSongName() {
        return songName;
    }

    public String getSongSinger() {
        return songSinger;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTemperature_max() {
        return temperature_max;
    }

    public String getTemperature_min() {
        return temperature_min;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public int getType() {
        return type;
    }

    public String getWeather() {
        return weather;
    }

    public String getWindpower() {
        return windpower;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSongImageUrl(String songImageUrl) {
        this.songImageUrl = songImageUrl;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSongSinger(String songSinger) {
        this.songSinger = songSinger;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTemperature_max(String temperature_max) {
        this.temperature_max = temperature_max;
    }

    public void setTemperature_min(String temperature_min) {
        this.temperature_min = temperature_min;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setWindpower(String windpower) {
        this.windpower = windpower;
    }

    /**
     * Leaves type and msgId at 0 and every reference field null.
     */
    public AssistantMessage() {
    }

    public AssistantMessage(int type) {
        this.type = type;
    }

    /**
     * msgId stays 0 with this constructor. For example, new AssistantMessage(2, "hi") gives type
     * 2, msgId 0 and msg "hi".
     */
    public AssistantMessage(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    /**
     * The argument order is (msgId, type), while the (int, String) form starts with type. new
     * AssistantMessage(5, 1) sets msgId 5 and type 1.
     */
    public AssistantMessage(int msgId, int type) {
        this.msgId = msgId;
        this.type = type;
    }

    /**
     * The only constructor that sets msgId, type and msg together.
     */
    public AssistantMessage(int msgId, int type, String msg) {
        this.msgId = msgId;
        this.type = type;
        this.msg = msg;
    }

}
