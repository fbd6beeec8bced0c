package app.model;

/**
 * One intro page: a drawable resource id with its title and description text.
 */
public class SlideItem{

    public String description,title;
    public int imageRes;

    public  SlideItem(int Screenimg,String title,String description)
    {
        imageRes = Screenimg;
        this.title = title;
        this.description = description;
    }



}
