/*
 * Shows the calling sequence for a wean card: five query rows that all carry the same container
 * columns, one setup row with PI details and a workgroup list of just LabA go into a
 * WeanQueueBuilder. parseResults fills its per-mouse queues, and the program then prints the
 * header fields and each queue entry. The queues are read side by side by index, so entry i of
 * every queue describes the same mouse.
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.SortedMap;
import java.util.TreeMap;

import jcms.cagecard.cardhelpers.WeanQueueBuilder;

/**
 * Builds a wean card the way a caller does: query rows as SortedMaps, one setup row and the
 * user's workgroups, then prints the card header and each queued mouse by index.
 */
public class WeanQueueExample
{
	public static void main(String[] args)
	{
		// By the expectations in WeanQueueBuilderTest, only M-101 and M-102 should be queued.
		// M-101's two rows merge to genotype "Cre, Flox", and M-102's owner "labA" matches LabA
		// ignoring case. M-103 is dropped because it is exited while showExitedMice is "false",
		// and M-104 is dropped because it belongs to LabB.
		SortedMap[] results = {
			mouse("M-101", "A", "LabA", "Cre", "F"),
			mouse("M-101", "A", "LabA", "Flox", "F"),
			mouse("M-102", "A", "labA", "Cre", "M"),
			mouse("M-103", "D", "LabA", "Cre", "M"),
			mouse("M-104", "A", "LabB", "Cre", "F")
		};
		SortedMap<String, Object> setup = new TreeMap<String, Object>();
		setup.put("PIName", "Dr. Smith");
		setup.put("PIPhone", "555-0100");
		ArrayList<String> workgroups = new ArrayList<String>(Arrays.asList("LabA"));

		// The header getters work right after construction, but the queues stay empty until
		// parseResults runs.
		WeanQueueBuilder card = new WeanQueueBuilder(results, new SortedMap[] { setup }, workgroups);
		card.parseResults();

		System.out.println("Container " + card.getContainerName() + " (ID " + card.getContainerID() + "), room "
			+ card.getRoom() + ", status " + card.getContainerStatus() + ", activated " + card.getActivationDate());
		System.out.println("Comment: " + card.getcontainerComment() + "; show exited mice: " + card.getMTSValue());
		System.out.println("PI: " + card.getPIName() + ", " + card.getPIPhone());
		for(int i = 0; i < card.getIDQueue().size(); i++)
		{
			System.out.println("Mouse " + card.getIDQueue().get(i) + ": sex " + card.getSexQueue().get(i)
				+ ", genotype " + card.getGenotypeQueue().get(i) + ", life status " + card.getLifeStatusQueue().get(i)
				+ ", owner " + card.getOwnerQueue().get(i) + ", litter " + card.getLitterIDQueue().get(i)
				+ ", born " + card.getBirthDateQueue().get(i));
		}
	}

	private static SortedMap<String, Object> mouse(String id, String lifeStatus, String owner, String gene, String sex)
	{
		SortedMap<String, Object> row = new TreeMap<String, Object>();
		row.put("containerName", "Wean-7");
		row.put("containerID", 7);
		row.put("showExitedMice", "false");
		row.put("ActivationDate", "2026-12-01");
		row.put("roomName", "B12");
		row.put("containerComment", "weaned litter");
		row.put("containerStatus", "active");
		row.put("ID", id);
		row.put("lifeStatus", lifeStatus);
		row.put("owner", owner);
		row.put("gene", gene);
		row.put("sex", sex);
		row.put("litterID", "L-55");
		row.put("birthDate", "2026-11-10");
		return row;
	}
}
