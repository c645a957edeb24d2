package com.talsarex.api.bo;

/*
 * Bean class representing a CollectionMembership
 *
 */
public class CollectionMembership {
    /**
     * Each field starts empty, so a bean from the no-argument constructor returns "" rather than
     * null for every getter.
     */
    private String CollectionName =  "";
    private String SystemName =  "";
    private String AccountName =  "";
    private String FileName =  "";


    /**
     * @return AccountName is the name of the account
     */
    public String getAccountName(){
        return  AccountName;
    }

    /**
     * @param collectionName the name of the collection
     * @param systemName the system name
     * @param accountName the account name
     * @param fileName the file name
     */
    public CollectionMembership(
                  String collectionName,
                  String systemName, 
                  String accountName,
                  String fileName) {
        // Values are stored as given, so a null argument here is later returned as null by the
        // getters.
        this.CollectionName = collectionName;
        this.SystemName = systemName;
        this.AccountName = accountName;
        this.FileName = fileName;
 	}
    /**
     * @param string  is the name of the account
     */
    public void setAccountName(String string){AccountName = string;}

    /**
     * @return FileName is the name of the file
     */
    public String getFileName(){
        return  FileName;
    }
    /**
     * @param string the name of the file
     */
    public void setFileName(String string){FileName = string;}

    /**
     * Leaves all four names empty until their setters are called.
     */
    public CollectionMembership(){}

    /**
     * @return CollectionName is the name of the collection
     */
    public String getCollectionName(){
        return  CollectionName;
    }
    /**
     * @param string  is the name of the collection
     */
    public void setCollectionName(String string){CollectionName = string;}

    /**
     * @return SystemName is the name of the system
     */
    public String getSystemName(){
        return  SystemName;
    }
    /**
     * @param string  is the name of the system
     */
    public void setSystemName(String string){SystemName = string;}


}
