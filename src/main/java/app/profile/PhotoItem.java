/*
 * Plain data holder for one photo entry with a URL, text, title and int type; the fields are
 * public and also exposed through matching getters and setters, with no validation.
 */
package app.profile;

public class PhotoItem {

    public String photoUrl;

    public String text;

    public String title;

    public int type;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
