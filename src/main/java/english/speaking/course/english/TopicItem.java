package english.speaking.course.english;

/**
 * Plain data holder. The fields are public, so they can be changed without going through the
 * setters.
 */
public class TopicItem {
    /**
     * Id of the topic
     */
    public int id;
    /**
     * Title of the topic
     */
    public String title;
    /**
     * Subtitle of the topic
     */
    public String subtitle;
    /**
     * Description of the topic
     */
    public String description;
    /**
     * Default constructor to create an empty TopicItem with no info
     */
    public TopicItem(){
        // The strings start empty rather than null, and id stays 0.
        this.title="";
        this.subtitle="";
        this.description="";
    }
    /**
     * Constructor to create a TopicItem object with proper data
     * @param id the id of the topic
     * @param title title of the topic
     * @param subtitle subtitle of the topic
     * @param description description of the topic
     */
    public TopicItem(int id, String title, String subtitle, String description){
        // Values are stored as given, so null strings can get in through this constructor.
        this.id=id;
        this.title=title;
        this.subtitle=subtitle;
        this.description=description;
    }
    /**
     * Getter for the description
     * @return returns description
     */
    public String getDescription() {
        return description;
    }
    /**
     * Getter for the id
     * @return returns the id
     */
    public int getId() {
        return id;
    }
    /**
     * Getter for the subtitle
     * @return returns subtitle
     */
    public String getSubtitle() {
        return subtitle;
    }
    /**
     * Getter for the title
     * @return the title
     */
    public String getTitle() {
        return title;
    }
    /**
     * Setter for description
     * @param description the new description
     */
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * Setter for id
     * @param id new id
     */
    public void setId(int id) {
        this.id = id;
    }
    /**
     * Setter for subtitle
     * @param subtitle the new subtitle
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    /**
     * Setter for title
     * @param title the new title
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
