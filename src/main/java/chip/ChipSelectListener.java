package chip;

/**
 * Told the id of the chip that became checked in a chip group (the greeting dialog's category
 * chips).
 */
public interface ChipSelectListener {
    void onChipSelected(int chipId);
}
