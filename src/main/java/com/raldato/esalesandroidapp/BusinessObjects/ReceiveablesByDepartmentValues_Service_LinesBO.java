/*
 * Plain holder for one service line, with text fields for model, unit and segment, and Double
 * amounts.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

public class ReceiveablesByDepartmentValues_Service_LinesBO {
    public  String modelCode,modelDescription,unitDescription,unitNo,serviceLineType,serviceDescription,segmentNo;
    public Double amount,tax, total;

}
