package com.talsarex.api.bo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * Bean class representing a Collection
 *
 */
public class Collection {
    /**
     * Logger declared for this class. None of its methods write to it.
     */
    private static Log log = LogFactory.getLog(Collection.class);

    /**
     * Both fields start empty rather than null, unless a null is passed to the constructor or a
     * setter.
     */
    private String CollectionName =  "";
    private String Description =  "";

    public Collection(){}

    /**
     * @param collectionName the name of the collection
     * @param description the description for the collection
     */
    public Collection(
                  String collectionName,
                  String description
                  ){
                  // Values are stored as given, with no trimming or null check.
                  this.CollectionName = collectionName;
                  this.Description = description;
                  }

    /**
     * @return CollectionName the name of the collection
     */
    public String getCollectionName(){
        return  CollectionName;
    }
    /**
     * @param string the name of the collection
     */
    public void setCollectionName(String string){CollectionName = string;}

    /**
     * @return Description is the description for the collection
     */
    public String getDescription(){
        return  Description;
    }
    /**
     * @param string  is the description for the collection
     */
    public void setDescription(String string){Description = string;}


 }
