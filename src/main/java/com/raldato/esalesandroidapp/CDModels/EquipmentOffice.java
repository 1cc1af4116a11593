/*
 * Plain entity for one row of the equipment-office table: a nullable Long id and an office code,
 * read and written by EquipmentOfficeDao through the getters and setters.
 */
package com.raldato.esalesandroidapp.CDModels;

/**
 * Entity mapped to table "EQUIPMENT_OFFICE".
 */
public class EquipmentOffice {

    /**
     * Null until the row is inserted; EquipmentOfficeDao.updateKeyAfterInsert then writes the new
     * row id back here.
     */
    private Long id;
    private String equipmentOfficesCode;

    public EquipmentOffice() {
    }

    public EquipmentOffice(Long id) {
        this.id = id;
    }

    public EquipmentOffice(Long id, String equipmentOfficesCode) {
        this.id = id;
        this.equipmentOfficesCode = equipmentOfficesCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEquipmentOfficesCode() {
        return equipmentOfficesCode;
    }

    public void setEquipmentOfficesCode(String equipmentOfficesCode) {
        this.equipmentOfficesCode = equipmentOfficesCode;
    }

}
