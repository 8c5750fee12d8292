MERGE INTO DataDictionaryItems(dcode, dno, dname) KEY(dcode) VALUES(1, 'problem_analyze', 'Analyze');
MERGE INTO DataDictionaryItems(dcode, dno, dname) KEY(dcode) VALUES(2, 'problem_resolve', 'Resolve');
MERGE INTO DataDictionaryItems(dcode, dno, dname) KEY(dcode) VALUES(3, 'problem_submitApproval', 'Submitted for review');
MERGE INTO DataDictionaryItems(dcode, dno, dname) KEY(dcode) VALUES(4, 'problem_approvalPass', 'Review passed');
MERGE INTO DataDictionaryItems(dcode, dno, dname) KEY(dcode) VALUES(5, 'problem_closed', 'Closed');
MERGE INTO ProcessUse(id, useName, problemProcessKey) KEY(id) VALUES(1, 'processUse', 'problemProcess');
MERGE INTO EventCategory(eventId, eventName, categoryRoot) KEY(eventId) VALUES(1, 'Knowledge', 'Knowledge');
MERGE INTO Organization(orgNo, orgName, companyNo) KEY(orgNo) VALUES(1, 'Head Office', 1);
MERGE INTO User(userId, loginName, fullName, email, orgnization_orgNo) KEY(userId) VALUES(1, 'admin', 'Administrator', 'admin@localhost', 1);
