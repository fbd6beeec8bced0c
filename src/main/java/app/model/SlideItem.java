/*
 * One intro slide: a drawable resource id plus its title and description text.
 */
package app.model;

public class SlideItem{

    public String description,title;
    public int imageRes;

    public  SlideItem(int imageRes,String title,String description)
    {
        this.imageRes = imageRes;
        this.title = title;
        this.description = description;
    }



}
